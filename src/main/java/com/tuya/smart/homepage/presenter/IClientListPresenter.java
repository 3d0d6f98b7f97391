package com.tuya.smart.homepage.presenter;

/**
 * A presenter that applies client DPs of list items.
 */
public interface IClientListPresenter {
}
