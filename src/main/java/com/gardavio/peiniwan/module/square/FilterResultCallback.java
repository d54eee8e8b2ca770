package com.gardavio.peiniwan.module.square;

/**
 * Applies a new filter and reloads the list from page 1.
 */
class FilterResultCallback implements FilterListener {
    final SquareLayout square;

    FilterResultCallback(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onFilterChanged(String[] filters) {
        // The array must hold gender, order and the verified flag at indexes 0, 1 and 2.
        square.gender = filters[0];
        square.order = filters[1];
        // Anything other than "true", ignoring case, gives false.
        square.verifiedOnly = Boolean.parseBoolean(filters[2]);
        square.page = 1;
        square.loadPage(square.page);
    }
}
