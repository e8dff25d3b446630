package com.galdezo.goldenmanager.model.pojos.finances;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One line of the club's balance. Negative money is an expense.
 */
@Getter
@Setter
public class BalanceItem implements Serializable {
    protected String concept;
    protected long money;
    protected long ingots;
}
