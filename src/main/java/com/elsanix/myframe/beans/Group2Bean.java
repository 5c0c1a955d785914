package com.elsanix.myframe.beans;

public class Group2Bean {
}
