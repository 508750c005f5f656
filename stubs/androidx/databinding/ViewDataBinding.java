// Stands in for androidx.databinding.ViewDataBinding of androidx.databinding:databinding-runtime
// (not served on Maven Central), written from the app's binding classes: they take their views from
// the layout's tags and ids, watch their view model's LiveData in numbered slots and write the views
// again when a slot reports a change. They call some members by name and some by obfuscated names
// (a, c, d), which are listed at the end.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    private final LiveData<?>[] watched;
    private final Observer<?>[] watchers;
    // Writes the views once the owner starts.
    private final LifecycleEventObserver onStart = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };
    private LifecycleOwner owner;
    private boolean registering;
    private boolean rebindPosted;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        watched = new LiveData<?>[localFieldCount];
        watchers = new Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    /** The owner whose lifecycle the slots' LiveData are watched with; without one they are only read. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (owner != null) {
            owner.getLifecycle().removeObserver(onStart);
        }
        for (int slot = 0; slot < watched.length; slot++) {
            if (watched[slot] != null) {
                watched[slot].removeObserver(watcher(slot));
            }
        }
        owner = lifecycleOwner;
        if (owner != null) {
            owner.getLifecycle().addObserver(onStart);
            for (int slot = 0; slot < watched.length; slot++) {
                watch(slot);
            }
        }
    }

    protected void executeBindings() {
        a();
    }

    public boolean hasPendingBindings() {
        return c();
    }

    public void invalidateAll() {
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return a(localFieldId, object, fieldId);
    }

    public void executePendingBindings() {
        rebindPosted = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Writes the views on a later turn of the UI thread; before the owner has started, when it starts. */
    protected void requestRebind() {
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        if (!rebindPosted) {
            rebindPosted = true;
            root.post(this::executePendingBindings);
        }
    }

    /** Watches data in slot localFieldId in place of what it watched before; true when the slot changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        if (watched[localFieldId] == data) {
            return false;
        }
        if (watched[localFieldId] != null) {
            watched[localFieldId].removeObserver(watcher(localFieldId));
        }
        watched[localFieldId] = data;
        // The value that observe hands over at once is read by the binding itself.
        registering = true;
        try {
            watch(localFieldId);
        } finally {
            registering = false;
        }
        return true;
    }

    private void watch(int slot) {
        if (watched[slot] != null && owner != null) {
            watched[slot].observe(owner, watcher(slot));
        }
    }

    @SuppressWarnings("unchecked")
    private Observer<Object> watcher(int slot) {
        if (watchers[slot] == null) {
            watchers[slot] = (Observer<Object>) value -> {
                if (!registering && onFieldChange(slot, watched[slot], 0)) {
                    requestRebind();
                }
            };
        }
        return (Observer<Object>) watchers[slot];
    }

    /**
     * The layout's views as the binding numbers them: the root by its tag "layout/name_N", views with
     * expressions by "binding_N", the others by their id's number in viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] views = new Object[numBindings];
        collect(root, true, views, viewsWithIds);
        return views;
    }

    private static void collect(View view, boolean isRoot, Object[] views, SparseIntArray viewsWithIds) {
        int index = -1;
        if (view.getTag() instanceof String) {
            String tag = (String) view.getTag();
            String number = isRoot && tag.startsWith("layout") ? tag.substring(tag.lastIndexOf('_') + 1)
                    : tag.startsWith("binding_") ? tag.substring("binding_".length()) : "";
            if (!number.isEmpty() && number.chars().allMatch(Character::isDigit)) {
                index = Integer.parseInt(number);
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && views[index] == null) {
            views[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), false, views, viewsWithIds);
            }
        }
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    // ---- The obfuscated names ----

    /** executeBindings. */
    public void a() {
    }

    /** hasPendingBindings. */
    public boolean c() {
        return false;
    }

    /** setLifecycleOwner. */
    public void a(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
    }

    /** requestRebind. */
    public void d() {
        requestRebind();
    }

    /** onFieldChange. */
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** notifyPropertyChanged. */
    public void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /** updateLiveDataRegistration. */
    public boolean a(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    /** mapBindings. */
    public static Object[] a(DataBindingComponent bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, viewsWithIds);
    }

    /** safeUnbox. */
    public static boolean a(Boolean boxed) {
        return safeUnbox(boxed);
    }
}
