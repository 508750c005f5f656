package ralberen.databinding;

/** androidx.databinding.InverseBindingListener under this package's name. */
public interface InverseBindingListener extends androidx.databinding.InverseBindingListener {
}
