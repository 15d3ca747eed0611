/*
 * Declares a fragment model class that has no fields or methods.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.fragment;

public class CollectionFragmentModel {

}
