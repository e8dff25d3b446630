package com.galdezo.goldenmanager.model.response.user;

import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Wallets of the user; only the first one is used.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class WalletResponse {
    private ArrayList<Wallet> wallets = new ArrayList<>();
}
