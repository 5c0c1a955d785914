/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.elsanix.myframe.beans.homebean.homelayoutbean;

public class HomePageBean {
}
