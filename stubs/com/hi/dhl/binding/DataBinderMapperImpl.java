/*
 * Stand-in for the DataBinderMapperImpl of the hi-dhl Binding library, which a normal Android build
 * generates (or ships) and which is not served here. That module has no data-binding layouts, so
 * the mapper knows no layout and no binding: this is what the build generates for such a module.
 * com.dorrotro.jsq.DataBinderMapperImpl lists it among its dependencies.
 */
package com.hi.dhl.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** Only BR id 0 ("_all") exists in a module without bindable properties. */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
