package androidx.databinding;

import android.view.View;

import com.ralrobex.scanlibrary.R;
import com.ralrobex.scanlibrary.databinding.ItemImgSelectBinding;

/**
 * Written by hand in place of the data binding compiler's output: DataBindingUtil loads this class
 * by name and asks it for the binding of each inflated layout.
 */
public final class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only item_img_select_layout has a binding; any other layout id gets null.
        return layoutId == R.layout.item_img_select_layout ? new ItemImgSelectBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views have no binding here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
