/*
 * Data binding mapper for a module with no binding layouts of its own. It maps no layout tags,
 * knows only the "_all" BR id and returns two dependency mappers that the binding framework
 * consults for real lookups. Its binder methods check for a tag on views whose layout has
 * children, but always return null.
 */
package cn.garbevel.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper for library module.
 */
public class LiveDataBinderMapper extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every layout id and neither tag check can throw.
   */
  private static final SparseIntArray childCounts = new SparseIntArray(0);

  private static class LayoutIds {
    static final HashMap<String, Integer> ids = new HashMap<>(0);
  }

  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<>(2);
    static {
      // BR id 0 maps to "_all"; any other id returns null from convertBrIdToString.
      names.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The framework consults these mappers for layouts that this mapper does not know.
    result.add(new DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (childCounts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Always null, so the framework falls through to the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (childCounts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.ids.get(tag);
    // An unknown tag, like a null one, gives 0, meaning no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }
}
