/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.elsanix.myframe.beans.vip;

public class MyVisaBean {
}
