/*
 * Declares a model class that has no fields or methods.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.activity;

public class SearchActivityModel {

}
