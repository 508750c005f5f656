package ralberen.databinding;

/** The app's data-binding component under this package's name (generated mappers take it). */
public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
