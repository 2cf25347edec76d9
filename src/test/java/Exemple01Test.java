/*
 * Tests drive Exemple01.main by swapping standard input for a given string, then query the employe
 * table in a local MySQL database. One test drops the table, runs two inputs and expects ids 0 and
 * 1 in input order; the other expects a 300-character name to raise SQLException within ten
 * seconds.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.Test;

public class Exemple01Test {
    static final String URL = "jdbc:mysql://localhost:3306/labo";

    static void lancer(String saisie) throws Exception {
        // Each call replaces System.in, so each run reads only its own string.
        System.setIn(new ByteArrayInputStream(saisie.getBytes()));
        Exemple01.main(new String[0]);
    }

    @Test
    public void ajouteSousLePremierIdLibre() throws Exception {
        try (Connection con = DriverManager.getConnection(URL, "root", "")) {
            con.createStatement().executeUpdate("DROP TABLE IF EXISTS employe");
            lancer("Dupont Jean");
            lancer("Durand Marie");
            ResultSet rs = con.createStatement().executeQuery("SELECT * FROM employe ORDER BY idEmploye");
            String lignes = "";
            while (rs.next()) lignes += rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + ";";
            // Each row is flattened as "id name firstname;".
            assertEquals("0 Dupont Jean;1 Durand Marie;", lignes);
        }
    }

    @Test(timeout = 10000, expected = SQLException.class)
    public void nomTropLongArrete() throws Exception {
        lancer("a".repeat(300) + " Jean");
    }
}
