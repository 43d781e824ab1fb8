/*
 * Koin qualifier keyed by a RetrofitType; its value and toString both return type.name.
 */
package com.bravevan.data.restructure.di.qualifiers

import org.koin.core.qualifier.Qualifier

data class RetrofitQualifier(val type: RetrofitType) : Qualifier {

    override val value: String
        get() = type.name

    override fun toString(): String = value
}
