/*
 * Adapts the parent mapper's getDataBinder calls, which take
 * ralberen.databinding.BindingComponent, to overloads that take this package's BindingComponent.
 */
package ralberen.binder;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * androidx.databinding.DataBinderMapper under this package's name, whose mappers take the
 * component as ralberen.binder.BindingComponent.
 */
public class DataBinderMapper extends ralberen.databinding.DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(ralberen.databinding.BindingComponent component, View view, int layoutId) {
        // A component of any other type is passed on as null instead of failing the cast.
        return getDataBinder(component instanceof BindingComponent ? (BindingComponent) component : null, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(ralberen.databinding.BindingComponent component, View[] views, int layoutId) {
        return getDataBinder(component instanceof BindingComponent ? (BindingComponent) component : null, views, layoutId);
    }

    /**
     * Returns null for any component, view and layout id.
     */
    public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
