/*
 * Response carrying a wizards list whose first entry getWizard returns, falling back to the
 * parent's single wizard when the list is empty.
 */
package com.galdezo.goldenmanager.signup.model.response;

import com.galdezo.goldenmanager.signup.model.Wizard;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter @ToString public class WizardListResponse extends WizardResponse {
  private ArrayList<Wizard> wizards = new ArrayList<>();

  @Override
  public Wizard getWizard() {
    return !wizards.isEmpty() ? wizards.get(0) : super.getWizard();
  }
}
