package com.pingan.crouter.core_strategy;

/**
 * 接口
 * final class AutoParam_XXXX implement IAutoParamStrategy
 */
public interface IAutoParamStrategy {

    <T> T parseParams(String path);
}
