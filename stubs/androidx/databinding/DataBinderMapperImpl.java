// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
// generates for the app module: it registers the app's own mapper, ralberen.ids3.DataBinderMapperImpl,
// whose collectDependencies names the mappers of the other modules. The app's mapper is loaded by
// name, as the runtime loads feature mappers, so that this runtime builds without it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "ralberen.ids3.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("DataBinding", "unable to load " + APP_MAPPER, e);
        }
    }
}
