package com.drarotix.jianpuzhizuo.fragment;

/**
 * The collection tab's score page: PublicFragment under the name CollectionFragment uses
 * (ButterKnife binds it through PublicFragment_ViewBinding).
 */
public class CollectDtFragment extends PublicFragment {
}
