package ralberen.databinding;

/**
 * The app's data-binding component under this package's name (generated mappers take it). It is
 * ralberen.g1.e as well, so a mapper hands it on to bindings that take that name (BookingFormBindingImpl).
 */
public interface DataBindingComponent extends ralberen.g1.e, ralberen.binding.BindingComponent {
}
