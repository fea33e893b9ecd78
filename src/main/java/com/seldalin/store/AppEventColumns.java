/*
 * Column contract for app events, adding nothing beyond the BaseColumns names.
 */
package com.seldalin.store;

import android.provider.BaseColumns;

interface AppEventColumns extends BaseColumns {
}
