/*
 * Declares ContractElement2 as a sealed subtype of ContractElement.
 */
package app.contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public sealed interface ContractElement2 : ContractElement
