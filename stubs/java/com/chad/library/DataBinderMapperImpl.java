/* Stand-in for the generated mapper com.chad.library.DataBinderMapperImpl of a module without layouts (the data-binding plugin is not here): it maps nothing, as the base adapters' mapper does. */
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
