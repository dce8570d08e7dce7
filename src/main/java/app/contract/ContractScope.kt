/*
 * Shared base of ReturnsScope and ImpliesScope, letting any of them be chained with an infix
 * implies condition.
 */
package app.contract

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public sealed interface ContractScope : ContractElement {

    @ExperimentalContracts
    @ContractsDsl
    public infix fun implies(booleanExpression: Boolean): ConditionalEffect
}
