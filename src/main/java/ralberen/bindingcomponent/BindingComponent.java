package ralberen.bindingcomponent;

/** The app's data-binding component under this package's name (generated bindings take it). */
public interface BindingComponent extends androidx.databinding.DataBindingComponent {
}
