/*
 * Holds layout, view and drawable ids as mutable public static int fields. The values are fixed
 * literals rather than references to R, so they do not follow any change in the generated resource
 * ids, and any code can reassign them.
 */
package com.elsanix.myframe.enums;

/**
 * 
 * Layout类
 *
 */
public class LayoutClass {
	
	 public static int home_bankcard_list_item = 2130968806;
	 public static int newtripdetails_trip_listview_item = 2130968948;
	//我的素材
	 public static int my_material_item = 2130968883;
	 public static int my_material_item_img = 2131690875;
	 public static int my_material_item_name_tv = 2131690876;
	 public static int my_material_item_view2 = 2131690878;
	 public static int my_material_item_listview = 2131690879;
	 public static int rightback = 2130838127;
	 public static int my_material_item_item = 2130968884;
	 public static int my_material_type = 2131690881;
	 public static int my_material_view3 = 2131690880;
	
	
}
