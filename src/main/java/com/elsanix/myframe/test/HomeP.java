package com.elsanix.myframe.test;

/**首页P
 * 
 *
 */
public class HomeP {
}
