/*
 * Declares a model class with no fields, constructors or methods.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.activity;

public class SelfDetailActivityModel {

}
