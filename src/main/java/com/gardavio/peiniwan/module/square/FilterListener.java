/*
 * Receives confirmed filter choices as three strings: gender label, sort tag and switch state.
 */
package com.gardavio.peiniwan.module.square;

public interface FilterListener {

    void onFilterChanged(String[] filters);
}
