package com.elsanix.myframe.adapter.mymaterialadapter;

/**
 * 材料的类型标签. MyMaterialAdapter only declares a field of this type and never builds it.
 */
public class MyMaterialItemAdapter {
}
