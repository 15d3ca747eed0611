/*
 * Shows a search screen with two tab-like labels, an edit box and a search button, and uses no
 * presenter. Exactly one label is selected at a time, starting with guitar. The selected label
 * gets a blue underline drawn as a bottom compound drawable, and the other label has its drawables
 * cleared. The edit box gets an enlarged search icon on its left when the view is set up.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;

public class SearchFragment extends BaseFragment  implements View.OnClickListener {

    @BindView(R.id.fragment_search_jiao_cheng)
    TextView jiaoCheng;
    @BindView(R.id.fragment_search_guitar)
    TextView guitar;
    @BindView(R.id.fragment_search_edit)
    EditText edit;
    @BindView(R.id.fragment_search_search)
    Button search;//搜索

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public BasePresenter buildPresenter() {
        // No presenter is built for this screen, so the fragment keeps no presenter-driven state.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    private void initedView(){
        // Guitar starts as the selected label and gets the wider underline.
        guitar.setSelected(true);
        seleted(guitar);
        seletedEdit(edit);
        jiaoCheng.setOnClickListener(this);
        guitar.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_search_jiao_cheng:
                // The check makes tapping an already selected label do nothing, so the drawables
                // are changed only when the selection actually moves.
                if(!jiaoCheng.isSelected()){
                    guitar.setSelected(false);
                    noSeleted(guitar);
                    jiaoCheng.setSelected(true);
                    seletedJiaoCheng(jiaoCheng);
                }
                break;
            case R.id.fragment_search_guitar:
                if(!guitar.isSelected()){
                    jiaoCheng.setSelected(false);
                    noSeleted(jiaoCheng);
                    guitar.setSelected(true);
                    seleted(guitar);
                }
                break;
        }
    }

    public void seletedJiaoCheng(TextView textView){
        Drawable drawable=getResources().getDrawable(R.drawable.blue);
        // The underline uses the drawable's minimum width and half its minimum height. For
        // example, a 40x20 minimum gives a 40x10 bar.
        drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(null,null,null,drawable);
    }
    public void seleted(TextView textView){
        Drawable drawable=getResources().getDrawable(R.drawable.blue);
        // The guitar underline is 1.5 times as wide with the same half height. For example, a
        // 40x20 minimum gives a 60x10 bar.
        drawable.setBounds(0,0,drawable.getMinimumWidth()*3/2, drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(null,null,null,drawable);
    }
    public void seletedEdit(EditText editText){
        Drawable drawable=getResources().getDrawable(R.mipmap.search_little);
        // The icon is scaled three times in both directions. For example, a 16x16 minimum gives a
        // 48x48 icon.
        drawable.setBounds(0,0,drawable.getMinimumWidth()*3, drawable.getMinimumHeight() * 3);
        editText.setCompoundDrawables(drawable,null,null,null);
    }
    public void noSeleted(TextView textView){
        // Passing null for all four sides removes the underline along with any other compound
        // drawable.
        textView.setCompoundDrawables(null,null,null,null);
    }
}
