/*
 * Help kinds; Aiuto's switch and resource names use these constant names.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoAiuto {
    indaginiExtra, tentativiExtra, nascondiOggettiInutili, nascondiTestimonianzeInutili, rimuoviSospettato, analizzaScenaCrimine, videoXP
}
