package androidx.databinding;

import android.view.View;
import com.ralrizo.home.R;
import com.ralrizo.home.databinding.ActivityNewsHomeBindingImpl;
import com.ralrizo.home.databinding.ItemEventBindingImpl;
import com.ralrizo.home.databinding.RowItemHomeNewsBindingImpl;

/**
 * The mapper DataBindingUtil loads (written as the data-binding compiler would): each binding
 * layout id to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_news_home) return new ActivityNewsHomeBindingImpl(component, view);
        if (layoutId == R.layout.row_item_home_news) return new RowItemHomeNewsBindingImpl(component, view);
        if (layoutId == R.layout.item_event) return new ItemEventBindingImpl(component, view);
        return null;
    }

    /** No binding layout has a merge root, so none binds several views. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layouts carry no "layout/..." root tags. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
