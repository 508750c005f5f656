package ralberen.g1;

import androidx.databinding.InverseBindingListener;

/** InverseBindingListener under its obfuscated name: a() is onChange(). */
public interface g extends InverseBindingListener {
    void a();

    @Override
    default void onChange() {
        a();
    }
}
