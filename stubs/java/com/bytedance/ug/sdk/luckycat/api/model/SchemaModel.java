/* Stand-in for the reward SDK's page schema (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.sdk.luckycat.api.model;

public class SchemaModel {
}
