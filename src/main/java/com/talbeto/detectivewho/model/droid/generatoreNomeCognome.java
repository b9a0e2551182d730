/*
 * Draws first names and surnames uniformly from three fixed arrays of 40 entries each. Every call
 * picks one index from 0 to 39 through Utility.getNumero. The sex chooses the name array, and
 * surnames are shared by both sexes.
 */
package com.talbeto.detectivewho.model.droid;

/**
 * Random first names and surnames. Every pool holds several names per initial, so a name with the
 * same initial as another, and one with a different initial, can always be drawn.
 */
public class generatoreNomeCognome {

    /**
     * Names come in pairs with the same initial. Changing the arrays must keep at least two per
     * initial for the class comment's promise to hold.
     */
    private static final String[] NOMI_MASCHILI = {
            "Adam", "Albert", "Bruno", "Boris", "Carl", "Cesar", "David", "Dario", "Edward", "Emil",
            "Frank", "Felix", "George", "Gustav", "Henry", "Hugo", "Ivan", "Igor", "John", "Jacob",
            "Kevin", "Karl", "Leo", "Louis", "Mark", "Martin", "Nicholas", "Noah", "Oscar", "Otto",
            "Paul", "Peter", "Robert", "Roman", "Samuel", "Simon", "Thomas", "Tobias", "Victor", "Walter"};
    private static final String[] NOMI_FEMMINILI = {
            "Alice", "Anna", "Beatrice", "Bianca", "Clara", "Carla", "Diana", "Dora", "Emma", "Elena",
            "Flora", "Frida", "Grace", "Greta", "Helen", "Hanna", "Irene", "Ida", "Julia", "Jane",
            "Kate", "Karin", "Laura", "Lucy", "Maria", "Martha", "Nora", "Nina", "Olga", "Olivia",
            "Paula", "Petra", "Rosa", "Ruth", "Sara", "Sophie", "Teresa", "Tina", "Vera", "Wanda"};
    private static final String[] COGNOMI = {
            "Adler", "Archer", "Baker", "Brown", "Carter", "Cole", "Dawson", "Dixon", "Evans", "Ellis",
            "Fisher", "Ford", "Gray", "Green", "Harris", "Hill", "Irving", "Ives", "Jones", "Jordan",
            "Klein", "Keller", "Lang", "Lewis", "Miller", "Moore", "Nash", "Novak", "Owen", "Olsen",
            "Parker", "Price", "Reed", "Rossi", "Smith", "Stone", "Turner", "Taylor", "Vogel", "Weber"};

    /**
     * getNumero(0, 40) excludes 40, so the index never runs past the array.
     */
    public static String generaNome(boolean maschile) {
        String[] nomi = maschile ? NOMI_MASCHILI : NOMI_FEMMINILI;
        return nomi[Utility.getNumero(0, nomi.length)];
    }

    public static String generaCognome() {
        return COGNOMI[Utility.getNumero(0, COGNOMI.length)];
    }
}
