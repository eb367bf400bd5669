/*
 * Defines the factory that banner code calls to get a fresh Holder for each item of type T.
 */
package com.melsania.cold.Views.banner;

/**
 * 用于生产Holder的接口，所有对Holder的生产都走这个接口
 * @param <T>
 */
public interface CBViewHolderCreator<T> {

    Holder<T> createHolder();
}
