package ralberen.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * androidx.databinding.DataBinderMapper under this package's name. The app's mappers take the
 * component as DataBindingComponent or as BindingComponent (both the same component under two
 * names); a mapper overrides one pair and the other pair leads to it. A mapper that overrides
 * neither knows no layouts.
 */
public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(component instanceof DataBindingComponent ? (DataBindingComponent) component : null, view, layoutId);
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder(component instanceof DataBindingComponent ? (DataBindingComponent) component : null, views, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(component instanceof BindingComponent ? (BindingComponent) component : null, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder(component instanceof BindingComponent ? (BindingComponent) component : null, views, layoutId);
    }

    public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
