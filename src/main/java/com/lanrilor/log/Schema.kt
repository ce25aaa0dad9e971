/*
 * Settings with defaults; expirationTime evaluates to 259,200,000, three days in milliseconds.
 */
package com.lanrilor.log

data class Schema(
    val folderPath: String,
    val appendActive: Boolean = true,
    val batchSize: Int = 512000,
    val bufferSize: Int = 32768,
    val expirationTime: Long = 24 * 3600 * 1000 * 3, // 3 Days
    val maxFileCount: Int = 10
)
