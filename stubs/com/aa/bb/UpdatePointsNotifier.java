package com.aa.bb;

/**
 * Stand-in for the offer-wall ad service: hears the points balance, or why it is not known.
 */
public interface UpdatePointsNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
