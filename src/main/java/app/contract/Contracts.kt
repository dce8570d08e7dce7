/*
 * Contract entry point whose body is empty, so the builder lambda never runs.
 */
package app.contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
@InlineOnly
public inline fun contract(builder: ContractBuilder.() -> Unit): Unit { }
