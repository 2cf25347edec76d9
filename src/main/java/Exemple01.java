/*
 * Creates an employee table in a local MySQL database if it is absent, reads a last name and a
 * first name from standard input, and inserts them under the lowest free id counting up from zero.
 * A taken id shows up as an integrity-constraint exception, which marks the attempt as failed so
 * the next id is tried.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Scanner;

public class Exemple01 {
    public static void main(String[] args) throws Exception {
        // Loads the MySQL Connector/J driver class so DriverManager can resolve the jdbc:mysql
        // URL.
        Class.forName("com.mysql.cj.jdbc.Driver").newInstance();
        System.out.println(">> com.mysql.jdbc.Driver");
        Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/labo?useSSL=false&serverTimezone=UTC", "root", "");
        System.out.println(">> connection");
        System.out.println(">> Creation de la table `labo.employe`;");
        // IF NOT EXISTS keeps rows from earlier runs, which is why ids may already be taken.
        con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS `employe` (" +
                "  `idEmploye` int(11) NOT NULL," +
                "  `nom` varchar(255) COLLATE utf8_unicode_ci DEFAULT NULL," +
                "  `prenom` varchar(255) COLLATE utf8_unicode_ci DEFAULT NULL," +
                "  PRIMARY KEY (`idEmploye`) " +
                "); ");

        Scanner sc = new Scanner(System.in);
        System.out.print("Nom prenom: ");
        // next() reads whitespace-separated tokens, so the input "Dupont Jean" gives nom Dupont
        // and prenom Jean.
        String nom = sc.next();
        String prenom = sc.next();
        int i=0;
        PreparedStatement s = null;
        boolean insert;
        // try successive ids until the insert succeeds
        do{
            try {
                // Reset on each pass so that an earlier failure does not keep the loop running.
                insert=true;
                s = con.prepareStatement("INSERT INTO employe (idEmploye,nom,prenom) VALUES (?,?,?)");
                s.setInt(1, i);
                s.setString(2, nom);
                s.setString(3, prenom);
                s.executeUpdate();
            }catch (java.sql.SQLIntegrityConstraintViolationException ex){
                // Only a duplicate key counts as a taken id; any other failure ends the program.
                insert = false;
                s.close();
            }
            // If ids 0 and 1 are taken, attempts 0 and 1 fail and the row is stored with id 2.
            i++;
        }while(!insert);
        s.close();
        con.close();
    }
}
