/*
 * Gives the picker's row layout typed view fields, built by DataBinderMapperImpl when
 * DataBindingUtil inflates item_img_select_layout. The constructor looks up each view once by id
 * and tags the root. The remaining overrides report no variables, no observed fields and no
 * pending work.
 */
package com.ralrobex.scanlibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrobex.scanlibrary.R;

import org.jetbrains.annotations.NotNull;

/**
 * Binding of item_img_select_layout, written by hand in place of the data binding compiler's
 * output. The layout has no variables, so there is nothing to execute.
 */
public final class ItemImgSelectBinding extends ViewDataBinding {
    @NotNull
    public final RelativeLayout itemLayout;
    @NotNull
    public final ImageView itemImg;
    @NotNull
    public final TextView itemSize;
    @NotNull
    public final TextView fromSource;
    @NotNull
    public final ImageView selectIcon;

    public ItemImgSelectBinding(DataBindingComponent component, @NotNull View root) {
        // Zero local fields means no observable field is tracked, which is why onFieldChange can
        // answer false every time.
        super(component, root, 0);
        itemLayout = root.findViewById(R.id.item_layout);
        itemImg = root.findViewById(R.id.item_img);
        itemSize = root.findViewById(R.id.item_size);
        fromSource = root.findViewById(R.id.from_source);
        selectIcon = root.findViewById(R.id.select_icon);
        // Tagging the root lets DataBindingUtil find this binding again from its view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
