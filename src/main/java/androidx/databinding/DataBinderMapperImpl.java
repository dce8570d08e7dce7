package androidx.databinding;

/**
 * The app's root mapper, which the data-binding compiler generates and DataBindingUtil creates by
 * this name. It merges the mappers of the modules in the tree; each adds the ones it depends on
 * (DataBinderCollector).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private with no arguments, as DataBindingUtil expects. The class name and package
     * must stay as they are.
     */
    DataBinderMapperImpl() {
        // A module with binding layouts needs its mapper added here, or its layouts get no
        // binding.
        addMapper(new com.talvatra.commonlib.account.DataBinderMapperImpl());
        addMapper(new com.talvatra.commonlib.ai.DataBinderMapperImpl());
        addMapper(new com.talvatra.commonlib.push.DataBinderMapperImpl());
        addMapper(new com.talvatra.commonlib.share.DataBinderMapperImpl());
        addMapper(new com.talvatra.commonlib.statistics.DataBinderMapperImpl());
        addMapper(new com.talvatra.commonlib.upgrade.DataBinderMapperImpl());
        addMapper(new com.talvatra.commonlib.ad.admob.DataBinderMapperImpl());
        addMapper(new com.talvatra.commonlib.ad.admobile.DataBinderMapperImpl());
        addMapper(new com.talvatra.biz.home.DataBinderMapperImpl());
        addMapper(new com.ralverel.toolbox.DataBinderMapperImpl());
    }
}
