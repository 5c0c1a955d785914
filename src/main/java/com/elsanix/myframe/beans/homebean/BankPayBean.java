package com.elsanix.myframe.beans.homebean;

public class BankPayBean {
}
