package com.elsanix.myframe.beans;

/** A group looked up by its chat group id (groupSampleInfo); same fields as MyGroupBean. */
public class Group2Bean extends MyGroupBean {
}
