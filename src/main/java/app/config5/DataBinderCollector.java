/*
 * Adds the data-binding mapper implementations of four modules to a caller-supplied list, in a
 * fixed order.
 */
package app.config5;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;

/**
 * @description: 收集各模块的 DataBinding 映射器
 */
public final class DataBinderCollector {
    /**
     * Appends without clearing the list or checking for duplicates, so calling this twice adds
     * each mapper twice.
     */
    public static void registerMappers(ArrayList<DataBinderMapper> mappers){
            mappers.add(new  androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            mappers.add(new  com.talvatra.lib.arouter.DataBinderMapperImpl());
            mappers.add(new  com.talvatra.lib.common.DataBinderMapperImpl());
            mappers.add(new  com.pingan.cardealer.lib.net.DataBinderMapperImpl());
    }
}
