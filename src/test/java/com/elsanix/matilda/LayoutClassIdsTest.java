/*
 * Pins each hard-coded constant in LayoutClass to the R value generated for the resource of the
 * same name, covering layouts, view ids and one drawable.
 */
package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;

import com.elsanix.myframe.enums.LayoutClass;
import org.junit.Test;

/** The raw ids written in LayoutClass must be the ids aapt gives those resources (res/values/public.xml). */
public class LayoutClassIdsTest {

    @Test
    public void layoutClassIdsAreTheResourceIds() {
        // The R value is passed as the expected value, so a failure reports the generated id next
        // to the constant written in LayoutClass.
        assertEquals(R.layout.my_material_item, LayoutClass.my_material_item);
        assertEquals(R.layout.my_material_item_item, LayoutClass.my_material_item_item);
        assertEquals(R.layout.home_bankcard_list_item, LayoutClass.home_bankcard_list_item);
        assertEquals(R.layout.newtripdetails_trip_listview_item, LayoutClass.newtripdetails_trip_listview_item);
        assertEquals(R.id.my_material_item_img, LayoutClass.my_material_item_img);
        assertEquals(R.id.my_material_item_name_tv, LayoutClass.my_material_item_name_tv);
        assertEquals(R.id.my_material_item_view2, LayoutClass.my_material_item_view2);
        assertEquals(R.id.my_material_item_listview, LayoutClass.my_material_item_listview);
        assertEquals(R.id.my_material_type, LayoutClass.my_material_type);
        assertEquals(R.id.my_material_view3, LayoutClass.my_material_view3);
        assertEquals(R.drawable.rightback, LayoutClass.rightback);
    }
}
