/*
 * Column contract for sessions, adding nothing beyond the BaseColumns names.
 */
package com.seldalin.store;

import android.provider.BaseColumns;

interface SessionColumns extends BaseColumns {
}
