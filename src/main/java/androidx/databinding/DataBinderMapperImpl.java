package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (as the data-binding compiler generates it): it merges the
 * app's own mapper, which knows the app's bound layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is the only one added, so it alone supplies bindings.
        addMapper(new com.zenrimex.medgreen.DataBinderMapperImpl());
    }
}
