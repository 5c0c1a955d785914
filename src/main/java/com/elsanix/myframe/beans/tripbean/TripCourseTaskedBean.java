package com.elsanix.myframe.beans.tripbean;

public class TripCourseTaskedBean {
}
