package com.dalsaren.humanos.activities;

/**
 * An expense opened from its notification, already loaded, on the expense screen. The extra
 * EXTRA_IS_APPROVED_LISE has no reader.
 */
public class ExpenseDetailActivity extends RequestAllowanceDetailActivity {
}
